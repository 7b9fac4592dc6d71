// Stands in for RapidORM's Where: one WHERE condition on a quoted column, its value bound as a
// parameter.
package com.wangjie.rapidorm.c.e.a;

public class e_2 {
    private final String sql;
    private final Object value;

    private e_2(String sql, Object value) {
        this.sql = sql;
        this.value = value;
    }

    /** eq: (`column` = ?) */
    public static e_2 a(String column, Object value) {
        return new e_2("(`" + column + "` = ?)", value);
    }

    /** like: (`column` LIKE ?); the pattern carries its own % signs. */
    public static e_2 g(String column, Object value) {
        return new e_2("(`" + column + "` LIKE ?)", value);
    }

    String getSql() {
        return sql;
    }

    Object getValue() {
        return value;
    }
}
