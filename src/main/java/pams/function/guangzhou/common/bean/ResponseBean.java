/*
 * Wraps an interface reply as a string code plus a payload of any type; because code is a String,
 * compare it with equals rather than ==.
 */
package pams.function.guangzhou.common.bean;

/**
 * 接口返回信息
 *
 * @param <T> 返回数据的类型
 */
public class ResponseBean<T> {

    /** 错误码，见ErrorCode */
    private String code;
    /** 返回数据 */
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
