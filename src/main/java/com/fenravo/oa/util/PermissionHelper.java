package com.fenravo.oa.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Which business circles a user may open, by the circles' space codes (1 warehouse, 2 market,
 * 3 sales, 4 purchase, as the circle list sends them as spaceType). The company's own staff
 * (user types 0 and 1) take part in every circle; outside users (user type 2) in none.
 */
public class PermissionHelper {

    public Collection<Integer> getPermissions(String userId, int userType) {
        List<Integer> spaces = new ArrayList<Integer>();
        if (userType == 0 || userType == 1) {
            for (int space = 1; space <= 4; space++) {
                spaces.add(space);
            }
        }
        return spaces;
    }
}
