/*
 * JPA entity for table t_port_info, with one row per port requested on an apply form. The owning
 * ApplyInfo is referenced only by the applyId string, not by a mapped association, so ports are
 * saved, loaded and queried separately from their form.
 */
package pams.function.guangzhou.port.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 申请开通的端口信息
 *
 */
@Entity
@Table(name = "t_port_info")
public class PortInfo implements Serializable {

    private static final long serialVersionUID = -1L;

    /**
     * Same Hibernate "uuid" generator as ApplyInfo: a 32-character hex id assigned at insert.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @Column(name = "port_id", length = 64)
    private String portId;// 端口id

    /**
     * Holds ApplyInfo.applyId of the owning form, so it can only be filled once that form has been
     * saved and given an id.
     */
    @Column(name = "apply_id", length = 64)
    private String applyId;// 申请id

    /**
     * Only the two values are described; nothing here enforces them, so any string of up to 16
     * characters is stored.
     */
    @Column(name = "type", length = 16)
    private String type;// 网络类型：intranet内网，outernet外网

    @Column(name = "ip", length = 32)
    private String ip;// ip地址

    /**
     * Text rather than a number, so ordering is by character and "443" sorts before "80".
     */
    @Column(name = "port", length = 32)
    private String port;// 端口号

    @Column(name = "protocol", length = 16)
    private String protocol;// 协议

    /**
     * mapIp and mapPort are text columns of the same 32-character size as ip and port.
     */
    @Column(name = "map_ip", length = 32)
    private String mapIp;// 映射ip地址

    @Column(name = "map_port", length = 32)
    private String mapPort;// 映射端口号

    @Column(name = "description", length = 500)
    private String description;// 端口描述

    @Column(name = "comments", length = 500)
    private String comments;// 备注

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getMapIp() {
        return mapIp;
    }

    public void setMapIp(String mapIp) {
        this.mapIp = mapIp;
    }

    public String getMapPort() {
        return mapPort;
    }

    public void setMapPort(String mapPort) {
        this.mapPort = mapPort;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
