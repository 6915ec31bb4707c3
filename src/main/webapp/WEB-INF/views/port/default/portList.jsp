<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>端口列表</title></head><body>
<%@ include file="common.jspf" %>
<h3>端口列表</h3>
<form id="f">
应用名称 <input name="appName"> 所属地市 <input name="city"> 协议 <input name="protocol" size="5">
ip <input name="ip" size="12"> 端口 <input name="port" size="5"> 映射ip <input name="mapIp" size="12"> 映射端口 <input name="mapPort" size="5"><br>
申请日期 <input type="date" name="applyBeginDate"> 至 <input type="date" name="applyEndDate">
审核日期 <input type="date" name="auditBeginDate"> 至 <input type="date" name="auditEndDate">
第 <input name="page" value="1" size="3"> 页，每页 <input name="pageSize" value="10" size="3"> 条
<button type="submit">查询</button> <span id="total"></span>
</form>
<table id="list"></table>
<script>
var COLS = [['应用名称', function (r) { return '<a href="applyInfo.do?applyId=' + esc(r.applyId) + '">' + esc(r.appName || '(未填)') + '</a>'; }],
    ['所属地市', field('city')], ['申请单位', field('depName')], ['网络', field('type')], ['ip', field('ip')], ['端口', field('port')],
    ['协议', field('protocol')], ['映射ip', field('mapIp')], ['映射端口', field('mapPort')], ['描述', field('description')],
    ['状态', function (r) { return STATUS[r.auditStatus]; }], ['申请时间', function (r) { return fmtTime(r.applyTime); }]];
var form = document.getElementById('f');
form.onsubmit = function (e) { e.preventDefault(); loadPage('getPortList.do', form, document.getElementById('list'), COLS); };
loadPage('getPortList.do', form, document.getElementById('list'), COLS);
</script>
</body></html>
