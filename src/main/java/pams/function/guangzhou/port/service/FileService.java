package pams.function.guangzhou.port.service;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletResponse;

import pams.function.guangzhou.common.exception.GuangzhouException;

/**
 * 认证授权申请相关文件操作服务
 *
 */
public interface FileService {

    /**
     * 上传附件
     * @param inputStream 附件输入流
     * @param fileName 文件名
     * @return 文件id ,由日期和uuid组成
     * @throws IOException
     */
    public String uploadFile(InputStream inputStream, String fileName) throws IOException,GuangzhouException;

    /**
     * 获取并检查所有文件的总主文件夹
     * @return 文件夹路径
     */
    public String getPortFilePath() throws GuangzhouException;

    /**
     * 附件下载
     * @param response 写往浏览器的输出流
     * @param attachmentId 附件id
     * @throws IOException
     */
    public void downloadFile(HttpServletResponse response, String attachmentId) throws IOException,GuangzhouException;
}
