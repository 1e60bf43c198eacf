// Stand-in for swipemenulistview's SwipeMenuCreator (library not served): fills the menu of a list item.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void a(SwipeMenu menu);
}
