package com.fenravo.oa.util.search;

import java.util.List;

/**
 * Told the items a search found (empty when none).
 */
public interface ListResultCallback {

    void onResult(List results);
}
