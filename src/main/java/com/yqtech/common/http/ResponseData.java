package com.yqtech.common.http;

/**
 * The server's reply: {code, msg, data}, code 1 meaning success; data is the JSON text.
 */
public class ResponseData {
    public int code;
    public String msg;
    public String data;

    public ResponseData(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
