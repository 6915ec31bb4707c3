/*
 * Session-scoped controller for attachment upload and download that delegates storage to
 * FileService. Upload passes the multipart stream and the original file name to the service, then
 * returns the attachment id it gets back as the data of a code "0" reply. Download lets the
 * service write the file into the response. Every failure path, from a missing argument to a
 * service exception, answers with a code "1" ResponseBean whose data is the error text.
 */
package pams.function.guangzhou.port.control;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

import pams.function.guangzhou.common.control.CommonControl;
import pams.function.guangzhou.port.service.FileService;

@Controller
@Scope("session")
public class FileControl extends CommonControl {

    @Autowired
    private FileService fileService;

    private static Logger log = LoggerFactory.getLogger(FileControl.class);

    /**
     * 文件上传
     * @param request
     * @param response
     * @param multipartFile
     */
    @RequestMapping("/port/portControl/uploadFile.do")
    public void uploadFile(HttpServletRequest request, HttpServletResponse response, @RequestParam MultipartFile multipartFile) {

        if (multipartFile == null) {
            log.error("上传的文件信息不能为空");
            super.writeResponseBeanWrong(response, log, "上传的文件信息不能为空");
            return;
        }

        InputStream inputStream = null;
        try {
            // Opening the stream can fail by itself, so it is handled apart from the service call
            // and answered with a fixed message.
            inputStream = multipartFile.getInputStream();
        } catch (IOException e) {
            log.error("获取上传文件的输入流失败", e);
            super.writeResponseBeanWrong(response, log, "获取上传文件的输入流失败");
            return;
        }

        String attachmentId = null;
        try {
            attachmentId = fileService.uploadFile(inputStream, multipartFile.getOriginalFilename());
        } catch (Exception e) {
            // Any exception from the service, checked or not, ends here, and its message becomes
            // the reply data.
            super.writeResponseBeanWrong(response, log, e.getMessage());
            return;
        }

        log.debug("上传文件成功, attachmentId:{}", attachmentId);
        super.writeResponseBeanSuccess(response, log, attachmentId);
    }

    /**
     * 下载文件
     * @param request
     * @param response
     * @param attachmentId
     */
    @RequestMapping("/port/portControl/downloadFile.do")
    public void downloadFile(HttpServletRequest request, HttpServletResponse response, String attachmentId) {
        // attachmentId is bound from the request parameter of that name; a blank or absent value
        // stops here.
        if (StringUtils.isBlank(attachmentId)) {
            super.writeResponseBeanWrong(response, log, "attachmentId不能为空");
            return;
        }

        try {
            // On success this method writes nothing itself; the service is given the response to
            // fill.
            fileService.downloadFile(response, attachmentId);
        } catch (Exception e) {
            log.error("下载文件失败,attachmentId:" + attachmentId, e);
            super.writeResponseBeanWrong(response, log, "下载文件失败:" + e.getMessage());
            return;
        }
    }

}
