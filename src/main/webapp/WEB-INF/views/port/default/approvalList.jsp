<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>审批列表</title></head><body>
<%@ include file="common.jspf" %>
<h3>审批列表</h3>
<form id="f">
应用名称 <input name="appName"> 申请人 <input name="personName"> 申请单位 <input name="depName">
状态 <select name="auditStatus"><option value="0">未审核</option><option value="">全部</option><option value="1">通过</option><option value="2">拒绝</option></select>
第 <input name="page" value="1" size="3"> 页，每页 <input name="pageSize" value="10" size="3"> 条
<button type="submit">查询</button> <span id="total"></span>
</form>
<table id="list"></table>
<div id="audit" hidden>
<h4>审核 <span id="auditName"></span></h4>
<table id="ports"></table>
审核意见 <textarea id="opinion" cols="60"></textarea><br>
<button id="pass">通过</button> <button id="refuse">拒绝</button> <span id="result"></span>
</div>
<script>
var COLS = [['应用名称', function (r) { return '<a href="applyInfo.do?applyId=' + esc(r.applyId) + '">' + esc(r.appName || '(未填)') + '</a>'; }],
    ['申请人', field('personName')], ['申请单位', field('depName')], ['所属地市', field('city')],
    ['状态', function (r) { return STATUS[r.auditStatus]; }], ['申请时间', function (r) { return fmtTime(r.applyTime); }],
    ['', function (r) { return '<button onclick="openAudit(\'' + esc(r.applyId) + '\')">审核</button>'; }]];
var form = document.getElementById('f');
function reload() { loadPage('getAuditList.do', form, document.getElementById('list'), COLS); }
form.onsubmit = function (e) { e.preventDefault(); reload(); };
reload();
var apply;
// the application's ports with boxes for their mapped ip and port
function openAudit(applyId) {
    getJson('getApplyInfo.do?applyId=' + encodeURIComponent(applyId)).then(function (res) {
        apply = res.data;
        document.getElementById('audit').hidden = false;
        document.getElementById('auditName').textContent = apply.appName || apply.applyId;
        document.getElementById('result').textContent = '';
        var input = function (name) { return function (p) { return '<input name="' + name + '" value="' + esc(p[name]) + '">'; }; };
        fillTable(document.getElementById('ports'), [['网络', field('type')], ['ip', field('ip')], ['端口', field('port')],
            ['协议', field('protocol')], ['映射ip', input('mapIp')], ['映射端口', input('mapPort')]],
            apply.intranetPortList.concat(apply.outernetPortList));
    });
}
function audit(status) {
    var rows = document.getElementById('ports').rows;
    apply.intranetPortList.concat(apply.outernetPortList).forEach(function (p, i) {
        p.mapIp = rows[i + 1].querySelector('[name=mapIp]').value;
        p.mapPort = rows[i + 1].querySelector('[name=mapPort]').value;
    });
    postJson('saveAudit.do', {applyId: apply.applyId, auditStatus: status, kxcAuditOpinion: document.getElementById('opinion').value,
        intranetPortList: apply.intranetPortList, outernetPortList: apply.outernetPortList}).then(function (res) {
        document.getElementById('result').textContent = res.code === '0' ? '已保存' : '失败: ' + res.data;
        reload();
    });
}
document.getElementById('pass').onclick = function () { audit(1); };
document.getElementById('refuse').onclick = function () { audit(2); };
</script>
</body></html>
