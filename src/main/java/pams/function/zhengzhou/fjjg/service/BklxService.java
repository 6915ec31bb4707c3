/*
 * Declares copying one person's control types from another person's.
 */
package pams.function.zhengzhou.fjjg.service;

public interface BklxService {
	/** 初始化布控类型：辅警的布控类型改为民警的 */
	void init(String fjId, String mjId) throws Exception;
}
