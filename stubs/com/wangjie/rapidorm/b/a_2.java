// Stands in for RapidORM's RapidORMConfig: a is the DEBUG switch; while true every SQL statement
// is written to the log.
package com.wangjie.rapidorm.b;

public class a_2 {
    public static boolean a = true;
}
