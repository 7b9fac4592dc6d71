// Stands in for dal_request's DalGsonHelper: b() gives the GsonBuilder the request layer's Gson
// instances are made from. Fields named by the app's renamed SerializedName (com.google.gson.a.c_2) keep their JSON names.
package com.wangjiegulu.dal.request.gson;

import com.google.gson.GsonBuilder;

public class b_2 {
    public static GsonBuilder b() {
        return new GsonBuilder().setFieldNamingStrategy(f -> f.isAnnotationPresent(com.google.gson.a.c_2.class)
                ? f.getAnnotation(com.google.gson.a.c_2.class).a() : f.getName());
    }
}
