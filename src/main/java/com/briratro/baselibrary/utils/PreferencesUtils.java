/*
 * Wraps one app-private SharedPreferences store in static typed getters and setters, plus a
 * first-open flag stored under integer keys. initPreferences must run with a Context before the
 * other calls. Until then sp is null, reads return their fallback values and writes are dropped
 * without notice. The getters and setters are synchronized on the class, and each write commits
 * synchronously. Exceptions are caught and never rethrown, so most failed reads look like a
 * missing key.
 */
package com.briratro.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferencesUtils {

    /**
     * Set once by initPreferences and never reset; null means the store is not open yet.
     */
    private static SharedPreferences sp = null;

    public static void initPreferences(Context context) {
        try {
            // Later calls keep the first store, so only the first Context passed is ever used.
            if (sp != null) {
                return;
            }
            sp = context.getSharedPreferences("HFYG_Preferences",
                    Context.MODE_PRIVATE);
        } catch (Exception e) {
        }
    }


    /**
     * A missing key, a closed store and a read error all give "", so an empty stored string cannot
     * be told apart from an unset one.
     */
    public static synchronized String getStringValue(String defaultKey) {
        String tempStr = "";
        try {
            if (sp != null) {
                tempStr = sp.getString(defaultKey, "");
            }
        } catch (Exception e) {
        }
        return tempStr;
    }

    /**
     * A missing key, a closed store or an error each give a new empty set.
     */
    public static synchronized Set<String> getStringSetValue(String defaultKey) {
        Set<String> tempSet = new HashSet<>();
        try {
            if (sp != null) {
                tempSet = sp.getStringSet(defaultKey, new HashSet<>());
            }
        } catch (Exception e) {
        }
        return tempSet;
    }

    /**
     * A missing key or a closed store gives 0, but a read error such as the key holding another
     * type (getInt throws ClassCastException) gives -1.
     */
    public static synchronized Integer getIntegerValue(String defaultKey) {
        int tempInt = 0;
        try {
            if (sp != null) {
                tempInt = sp.getInt(defaultKey, 0);
            }
        } catch (Exception e) {
            return -1;
        }
        return tempInt;
    }

    public static synchronized boolean getBooleanValue(String defaultKey) {
        boolean tempBool = false;
        try {
            if (sp != null) {
                tempBool = sp.getBoolean(defaultKey, false);
            }
        } catch (Exception e) {
            return false;
        }
        return tempBool;
    }

    /**
     * -1 stands for a missing key, a closed store or an error alike.
     */
    public static synchronized long getLongValue(String defaultKey) {
        long tempLong = -1L;
        try {
            if (sp != null) {
                tempLong = sp.getLong(defaultKey, -1L);
            }
        } catch (Exception e) {
        }
        return tempLong;
    }


    /**
     * Unlike getIntegerValue, an unset key gives -1 rather than 0, so callers can tell it apart
     * from a stored 0.
     */
    public static synchronized Integer getIntegerValueDefault(String defaultKey) {
        int tempInt = -1;
        try {
            if (sp != null) {
                tempInt = sp.getInt(defaultKey, -1);
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
        return tempInt;
    }

    public static synchronized void setBooleanValue(String defaultKey,
                                                    boolean defaultValue) {
        try {
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean(defaultKey, defaultValue);
                // commit() writes to disk before returning, so the value is readable by the next
                // call on any thread.
                editor.commit();
            }
        } catch (Exception e) {
        }

    }

    public static synchronized void setStringValue(String defaultKey,
                                                   String defaultValue) {
        try {
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(defaultKey, defaultValue);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void setStringSetValue(String defaultKey,
                                                      Set<String> defaultValue) {
        try {
            if (sp != null) {
                // A null set is ignored; it does not remove the key.
                if (defaultValue == null) {
                    return;
                }
                SharedPreferences.Editor editor = sp.edit();
                editor.putStringSet(defaultKey,defaultValue);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static synchronized void setIntegerValue(String defaultKey,
                                                    Integer defaultValue) {
        try {
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                // The Integer is unboxed here, so a null value throws NullPointerException, which
                // the catch below prints.
                editor.putInt(defaultKey, defaultValue);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void setLongValue(String defaultKey,
                                                 long defaultValue) {
        try {
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong(defaultKey, defaultValue);
                editor.commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes every key in the store, first-open flags included.
     */
    public static synchronized void clearAllConfig() {
        try {
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
            }
        } catch (Exception e) {
        }
    }




    public static boolean IsFirstOpen() {
        return IsFirstOpen("");
    }

    /**
     * Any stored value other than 1, including the -1 for an unset key, counts as a first open.
     * For example, resolution "_v2" checks the key "HFYG_firstOpen_v2".
     */
    public static boolean IsFirstOpen(String resolution) {
        return getIntegerValueDefault("HFYG_firstOpen" + resolution) == 1 ? false
                : true;
    }

    public static void setFirstOpen(int FirstOpen) {
        setFirstOpen("", FirstOpen);
    }

    /**
     * Store 1 to mark the key as opened; any other value makes IsFirstOpen report true again.
     */
    public static void setFirstOpen(String resolution, int FirstOpen) {
        setIntegerValue("HFYG_firstOpen" + resolution, FirstOpen);
    }
}
