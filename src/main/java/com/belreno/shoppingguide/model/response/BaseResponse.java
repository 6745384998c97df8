package com.belreno.shoppingguide.model.response;

/**
 * What every shop API answer holds: status 0 on success (then data is set), otherwise msg says why;
 * server_time is the server's clock in epoch seconds. Subclasses only fix the type of data.
 */
public class BaseResponse<T> {

    private int status;
    private long server_time;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
