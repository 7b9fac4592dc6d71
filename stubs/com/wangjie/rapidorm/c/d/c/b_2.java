// Stands in for RapidORM's RapidORMSQLiteStatementDelegate: the compiled statement the *_RORM
// bind methods fill (a(i) binds NULL, a(i, v) binds a value).
package com.wangjie.rapidorm.c.d.c;

public interface b_2 {
    void a(int index);

    void a(int index, long value);

    void a(int index, double value);

    void a(int index, String value);

    long executeInsert();

    int executeUpdateDelete();

    long simpleQueryForLong();

    void close();
}
