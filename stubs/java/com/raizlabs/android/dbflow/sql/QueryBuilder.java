// Stand-in for DBFlow 4 (not served): quoting of column names with backticks.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * "word" and "`word`" both give "`word`".
     */
    public static String quoteIfNeeded(String name) {
        return name.length() > 1 && name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
