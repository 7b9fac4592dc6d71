/*
 * Holds the status code and message shared by every response type in this package, and turns them
 * into success checks or an ApiException.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;

import java.io.Serializable;

public class BaseHttpResponse implements Serializable {

    protected Integer code;
    protected String  msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the given fallback when no code was set; for example, getCode(-1) gives -1 for a
     * null code.
     */
    public int getCode(int defaultCode) {
        return code != null ? code : defaultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ApiException toCompatException() {
        return new ApiException(getCode(10061875), msg);
    }

    /**
     * A present code decides alone and gives true only for 0; a null code returns the caller's
     * value unchanged.
     */
    public boolean isBizSucceed(boolean succeed) {
        if (code != null) {
            succeed = code == 0;
        }

        return succeed;
    }

    /**
     * Stricter than the overload above: the message must also equal "success" exactly.
     */
    public boolean isBizSucceed() {
        return (code != null && code == 0) && "success".equals(msg);
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{" +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
