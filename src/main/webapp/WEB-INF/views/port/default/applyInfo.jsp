<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>申请单信息</title></head><body>
<%@ include file="common.jspf" %>
<h3>申请单信息</h3>
<table id="info"></table>
<h4>内网端口</h4><table id="intranet"></table>
<h4>外网端口</h4><table id="outernet"></table>
<h4>附件</h4><ul id="attachments"></ul>
<script>
var LABELS = [['applyId', '申请id'], ['personName', '申请人'], ['depName', '申请单位'], ['city', '所属地市'], ['duty', '职务'],
    ['phone', '申请人电话'], ['mail', '公安邮箱'], ['factory', '承建厂商'], ['factoryLinkman', '厂商联系人'], ['factoryPhone', '厂商电话'],
    ['appName', '应用名称'], ['appType', '应用类型'], ['appDescription', '应用描述'], ['applyReason', '申请事由'], ['networkTypes', '网络类型'],
    ['depApprovalOpinion', '申请单位审批意见'], ['kxcAuditOpinion', '审核意见']];
var PORT_COLS = [['ip', field('ip')], ['端口', field('port')], ['协议', field('protocol')], ['映射ip', field('mapIp')],
    ['映射端口', field('mapPort')], ['描述', field('description')], ['备注', field('comments')]];
var applyId = new URLSearchParams(location.search).get('applyId') || '';
getJson('getApplyInfo.do?applyId=' + encodeURIComponent(applyId)).then(function (res) {
    var a = res.data;
    if (!a) { document.getElementById('info').innerHTML = '<tr><td>未查到申请单</td></tr>'; return; }
    var html = LABELS.map(function (l) { return '<tr><th>' + l[1] + '</th><td>' + esc(a[l[0]]) + '</td></tr>'; }).join('');
    html += '<tr><th>审核状态</th><td>' + STATUS[a.auditStatus] + '</td></tr><tr><th>申请时间</th><td>' + fmtTime(a.applyTime)
        + '</td></tr><tr><th>审核时间</th><td>' + fmtTime(a.auditTime) + '</td></tr>';
    document.getElementById('info').innerHTML = html;
    fillTable(document.getElementById('intranet'), PORT_COLS, a.intranetPortList);
    fillTable(document.getElementById('outernet'), PORT_COLS, a.outernetPortList);
    document.getElementById('attachments').innerHTML = a.attachmentList.map(function (f) {
        return '<li><a href="downloadFile.do?attachmentId=' + encodeURIComponent(f.attachmentId) + '">' + esc(f.attachmentName) + '</a></li>';
    }).join('');
});
</script>
</body></html>
