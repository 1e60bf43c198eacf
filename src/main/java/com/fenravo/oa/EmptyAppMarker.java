/*
 * Declares an empty final class with no members or behaviour.
 */
package com.fenravo.oa;

public final class EmptyAppMarker {
}
