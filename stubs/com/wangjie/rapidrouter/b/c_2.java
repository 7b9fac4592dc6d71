// Stands in for RapidRouter's RouterStuff: a(uri) sets the uri, j() opens it: the mapped Activity is
// started with the Uri as data and each query parameter as an extra of its declared type (String
// when undeclared). Returns false when no route matches.
package com.wangjie.rapidrouter.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class c_2 {
    private final Context context;
    private String uri;

    c_2(Context context) {
        this.context = context;
    }

    public c_2 a(String uri) {
        this.uri = uri;
        return this;
    }

    /** go */
    public boolean j() {
        if (uri == null) {
            return false;
        }
        Uri parsed = Uri.parse(uri);
        com.wangjie.rapidrouter.b.e.b_2 target = a_2.findTarget(parsed);
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(context, target.getTargetClass());
        intent.setData(parsed);
        for (String name : parsed.getQueryParameterNames()) {
            putExtra(intent, name, parsed.getQueryParameter(name), target.getParamType(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static void putExtra(Intent intent, String name, String value, Class type) {
        if (type == Integer.class || type == int.class) {
            intent.putExtra(name, Integer.parseInt(value));
        } else if (type == Long.class || type == long.class) {
            intent.putExtra(name, Long.parseLong(value));
        } else if (type == Boolean.class || type == boolean.class) {
            intent.putExtra(name, Boolean.parseBoolean(value));
        } else if (type == Float.class || type == float.class) {
            intent.putExtra(name, Float.parseFloat(value));
        } else if (type == Double.class || type == double.class) {
            intent.putExtra(name, Double.parseDouble(value));
        } else {
            intent.putExtra(name, value);
        }
    }
}
