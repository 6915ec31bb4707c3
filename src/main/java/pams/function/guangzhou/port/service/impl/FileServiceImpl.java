/*
 * Stores application attachments on disk under a root folder read from system config, and streams
 * them back to the browser. Both uploadFile and downloadFile first call getPortFilePath, which
 * reads code PORT_AUDIT_FILE_PATH and fails if the value is blank or the path does not exist.
 * uploadFile writes the stream to root/date/uuid[.ext] and returns "date_uuid". downloadFile needs
 * a saved AttachmentInfo with that id and the original file name, and rebuilds the same path from
 * them.
 */
package pams.function.guangzhou.port.service.impl;

import com.xdja.pams.syms.service.SystemConfigService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Date;
import java.util.UUID;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.guangzhou.common.exception.GuangzhouException;
import pams.function.guangzhou.port.dao.PortDao;
import pams.function.guangzhou.port.entity.AttachmentInfo;
import pams.function.guangzhou.port.service.FileService;

/**
 * 端口申请相关文件操作服务
 * 
 *
 */
@Service
public class FileServiceImpl implements FileService {

    @Autowired
    private PortDao portDao;

    @Autowired
    private SystemConfigService systemConfigService;

    private static Logger log = LoggerFactory.getLogger(FileServiceImpl.class);

    @Override
    public String uploadFile(InputStream inputStream, String fileName) throws IOException,GuangzhouException {

        String portFilePath = getPortFilePath();

        // 文件名为前半部分按时间生成的文件夹名,后半部分为uuid名
        String date = DateFormatUtils.format(new Date(),"yyyy-MM-dd");
        // One sub-folder per upload day; mkdir creates only this last level, since the root was
        // already checked.
        String datePath = portFilePath + File.separator + date;
        File datePathFile = new File(datePath);
        if(!datePathFile.exists() || !datePathFile.isDirectory()){
            // 如果是第一次上传，则建立上传文件使用的按时间生成的文件夹
            datePathFile.mkdir();
        }

        // uuid文件名
        String uuid = UUID.randomUUID().toString();
        // uuid文件名全路径
        String fullPath = datePath + File.separator + uuid;
        // 原文件的扩展名，保存为新文件时添加为扩展名，下载时会显示文件的扩展，所以也会使用此部分
        int pos = fileName.lastIndexOf(".");
        // pos > 0 skips names that start with the dot, and pos < length-1 skips a trailing dot.
        // For "report.pdf", pos is 6, so the path gets ".pdf"; "notes." and ".cfg" get no
        // extension.
        if(pos >0 && pos < fileName.length()-1){
            String fileExtName = fileName.substring(pos + 1,fileName.length());
            fullPath = fullPath+"."+fileExtName;
        }
        log.debug("上传文件保存的绝对路径为：{}",fullPath);
        FileUtils.copyInputStreamToFile(inputStream,new File(fullPath));
        // The returned id carries no extension, so download must re-derive it from the stored file
        // name.
        return date+"_"+uuid;
    }

    @Override
    public String getPortFilePath() throws GuangzhouException {

        String portFilePath = systemConfigService.getValueByCode("PORT_AUDIT_FILE_PATH");
        log.debug("端口审批文件目录为:{}",portFilePath);

        if(StringUtils.isBlank(portFilePath)){
            log.error("端口审批文件目录未在数据库中有效配置");
            throw new GuangzhouException("端口审批文件目录未在数据库中有效配置");
        }
        File portFile = new File(portFilePath);

        // Only existence is checked, so a missing root stops both upload and download with the
        // same error.
        if(!portFile.exists()){
            log.error("端口审批文件目录在服务端中不存在:{}",portFilePath);
            throw new GuangzhouException("端口审批文件目录在服务端中不存在");
        }
        return portFilePath;
    }

    @Override
    public void downloadFile(HttpServletResponse response, String attachmentId) throws IOException, GuangzhouException {

        String portFilePath = getPortFilePath();

        AttachmentInfo attachmentInfo = portDao.getAttachmentInfo(attachmentId);
        if(attachmentInfo == null){
            log.error("数据库中查找不到附件信息。attachmentId:{}",attachmentId);
            throw new GuangzhouException("数据库中查找不到附件信息");
        }

        // 组合得出完整的待下载文件路径
        String[] attachmentIdArray = attachmentId.split("_");
        // Neither the date format nor a UUID contains "_". Element 0 is therefore the day folder
        // and element 1 the uuid file name.
        String fullFilePath = portFilePath + File.separator + attachmentIdArray[0] + File.separator + attachmentIdArray[1];
        // 附件的扩展名，保存为文件名时支持使用扩展名，下载时会显示文件的扩展，所以也会使用此部分
        int pos = attachmentInfo.getAttachmentName().lastIndexOf(".");
        // Same extension rule as uploadFile, so the rebuilt path matches what upload wrote for the
        // same name.
        if(pos >0 && pos < attachmentInfo.getAttachmentName().length()-1){
            String fileExtName = attachmentInfo.getAttachmentName().substring(pos + 1,attachmentInfo.getAttachmentName().length());
            fullFilePath = fullFilePath+"."+fileExtName;
        }
        log.debug("待下载的文件路径为:{}",fullFilePath);

        File fullFile = new File(fullFilePath);
        if(!fullFile.exists()){
            log.error("待下载文件不存在:{}",fullFilePath);
            throw new GuangzhouException("待下载文件不存在");
        }

        response.setContentType("application/octet-stream;charset=UTF-8");
        // URLEncoder turns spaces into "+". Replacing them with "%20" makes the browser show
        // spaces in the saved name.
        response.setHeader("Content-Disposition","attachment;filename=" + URLEncoder.encode(attachmentInfo.getAttachmentName(), "UTF-8").replace("+", "%20"));

        InputStream inputStream = new FileInputStream(fullFile);
        try {
            // 分批读取输出到response中
            byte[] buffer = new byte[4096];
            ServletOutputStream outputStream = response.getOutputStream();
            boolean endFlag = false;
            // read returns -1 only at end of file; each pass writes up to 4096 bytes.
            while(!endFlag){
                int length = inputStream.read(buffer);
                if(length !=-1){
                    outputStream.write(buffer,0,length);
                }
                else{
                    endFlag = true;
                }
            }
        } finally {
            // Only the file stream is closed here; the response output stream is not.
            inputStream.close();
        }
    }
}
