/*
 * Declares copying one person's checkpoint numbers from another person's.
 */
package pams.function.zhengzhou.fjjg.service;

public interface KkbhService {
	/** 初始化卡口ID：辅警的卡口编号改为民警的 */
	void init(String fjId, String mjId) throws Exception;
}
