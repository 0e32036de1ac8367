/*
 * Turns a request object's fields into either a JSON string or a string-to-string map of
 * parameters. Both map methods use reflection on the runtime subclass and its direct superclass,
 * make each field accessible, and add entries in the order getDeclaredFields returns them. The
 * one-argument-list overload also lets callers drop named fields of the subclass.
 */
package com.alvolio.teacher.base;

import android.text.TextUtils;

import com.alvolio.teacher.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest {
    private static final String INSTANT_RUN_CHANGE ="$change";
    private static final String serialVersionUID = "serialVersionUID";
    /**
     * Gson serializes from the runtime class, so subclass fields are included; a null or empty
     * result is returned as "".
     */
    public String getJsonParams() {
        String jsonStr = CommonUtils.getGson().toJson(this);
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = "";
        }
        return jsonStr;
    }
    /**
     * Builds a LinkedHashMap of field name to String.valueOf(value), reading the subclass's fields
     * first and then the direct superclass's, skipping fields named "$change" or
     * "serialVersionUID".
     */
    public Map<String, String>  getMapParams() {

        Class<? extends BaseRequest> clazz = this.getClass();
        Class<? extends Object> superClass = clazz.getSuperclass();
        Field[] fields = clazz.getDeclaredFields();
        // Only one superclass level is read, so fields declared higher up the hierarchy never
        // reach the map.
        Field[] superFields = superClass.getDeclaredFields();
        Map<String, String> map;
        // getDeclaredFields returns an empty array rather than null, so this branch is only taken
        // when both classes declare no fields; it returns an empty map.
        if ((fields == null || fields.length == 0) && superFields.length == 0) {
            map = new LinkedHashMap<>();
        } else {
            map = new LinkedHashMap<>();
            StringBuilder builder = new StringBuilder();
            int j = 0;
            try {
                for (int i = 0, length = fields.length; i < length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);
                    if(field.getName().equals(INSTANT_RUN_CHANGE)){
                        continue;
                    }
                    if(field.getName().equals(serialVersionUID)){
                        continue;
                    }
                    // A null field becomes the text "null", and static fields are read as well; a
                    // same-named superclass field later overwrites this value but keeps this first
                    // position.
                    map.put(field.getName(), String.valueOf(field.get(this)));
                    if (j == 0) {
                        builder.append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    } else {
                        builder.append("&").append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    }
                    j++;
                }
                for (int i = 0,length = superFields.length; i < length; i++) {
                    Field field = superFields[i];
                    field.setAccessible(true);
                    if(field.getName().equals(INSTANT_RUN_CHANGE)){
                        continue;
                    }
                    if(field.getName().equals(serialVersionUID)){
                        continue;
                    }
                    map.put(field.getName(), String.valueOf(field.get(this)));
                    if (j == 0) {
                        builder.append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    } else {
                        builder.append("&").append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    }
                    j++;
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    
    /**
     * Same as getMapParams() but leaves out any of the subclass's own fields whose names are
     * passed in fieldStr.
     */
    public Map<String, String>  getMapParams(String... fieldStr) {

        Class<? extends BaseRequest> clazz = this.getClass();
        Class<? extends Object> superClass = clazz.getSuperclass();
        Field[] fields = clazz.getDeclaredFields();
        Field[] superFields = superClass.getDeclaredFields();
        Map<String, String> map = null;
        // When the runtime class declares no fields of its own, null is returned even if the
        // superclass has fields, so callers must handle null.
        if (fields == null || fields.length == 0) {
        } else {
            map = new LinkedHashMap<>();
            StringBuilder builder = new StringBuilder();
            int j = 0;
            try {
                for (int i = 0, length = fields.length; i < length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);
                    // The caller's exclusion list replaces the fixed skip names here, so an own
                    // "serialVersionUID" field is kept unless it is passed in.
                    if(equalsFieldNames(field.getName(), fieldStr)) continue;
                    map.put(field.getName(), String.valueOf(field.get(this)));
                    if (j == 0) {
                        builder.append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    } else {
                        builder.append("&").append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    }
                    j++;
                }

                // Superclass fields ignore fieldStr and use only the fixed skip names.
                for (int i = 0,length = superFields.length; i < length; i++) {
                    Field field = superFields[i];
                    field.setAccessible(true);
                    if(field.getName().equals(INSTANT_RUN_CHANGE)){
                        continue;
                    }
                    if(field.getName().equals(serialVersionUID)){
                        continue;
                    }
                    map.put(field.getName(), String.valueOf(field.get(this)));
                    if (j == 0) {
                        builder.append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    } else {
                        builder.append("&").append(field.getName()).append("=").append(String.valueOf(field.get(this)));
                    }
                    j++;
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns true if the name matches any entry; for example, "page" against ("size", "page")
     * gives true, and an empty list gives false.
     */
    private boolean equalsFieldNames(String filedName, String...fieldsNames){
        boolean equals = false;
        for(int i = 0 ; i < fieldsNames.length ; i ++){
            if(filedName.equals(fieldsNames[i])){
                equals = true;
            }
        }
        return equals;
    }

}
