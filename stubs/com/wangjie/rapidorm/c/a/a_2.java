// Stands in for RapidORM's ColumnConfig: the column name a table config registers. The DDL itself
// is written by each *_RORM createTable, so only the name is kept.
package com.wangjie.rapidorm.c.a;

public class a_2 {
    private final String name;

    a_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
