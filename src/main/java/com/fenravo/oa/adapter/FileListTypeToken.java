/*
 * Gson type token for ArrayList<SDFileListEntity>, used to parse cached JSON lists.
 */
package com.fenravo.oa.adapter;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDFileListEntity;

import java.util.ArrayList;

class FileListTypeToken extends TypeToken<ArrayList<SDFileListEntity>> {

}
