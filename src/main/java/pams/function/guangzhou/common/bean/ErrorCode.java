package pams.function.guangzhou.common.bean;

/**
 * 错误码
 *
 */
public class ErrorCode {

    /** 成功 */
    public static String CODE_0 = "0";
    /** 失败 */
    public static String CODE_1 = "1";
    /** 权限不足 */
    public static String CODE_403 = "403";

}
