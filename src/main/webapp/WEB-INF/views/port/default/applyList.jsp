<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>我的申请</title></head><body>
<%@ include file="common.jspf" %>
<h3>我的申请</h3>
<form id="f">
应用名称 <input name="appName"> 申请人 <input name="personName"> 申请单位 <input name="depName">
状态 <select name="auditStatus"><option value="">全部</option><option value="0">未审核</option><option value="1">通过</option><option value="2">拒绝</option></select><br>
申请日期 <input type="date" name="applyBeginDate"> 至 <input type="date" name="applyEndDate">
审核日期 <input type="date" name="auditBeginDate"> 至 <input type="date" name="auditEndDate">
第 <input name="page" value="1" size="3"> 页，每页 <input name="pageSize" value="10" size="3"> 条
<button type="submit">查询</button> <span id="total"></span>
</form>
<table id="list"></table>
<script>
var COLS = [['应用名称', function (r) { return '<a href="applyInfo.do?applyId=' + esc(r.applyId) + '">' + esc(r.appName || '(未填)') + '</a>'; }],
    ['申请人', field('personName')], ['申请单位', field('depName')], ['所属地市', field('city')],
    ['状态', function (r) { return STATUS[r.auditStatus]; }], ['申请时间', function (r) { return fmtTime(r.applyTime); }],
    ['审核时间', function (r) { return fmtTime(r.auditTime); }]];
var form = document.getElementById('f');
form.onsubmit = function (e) { e.preventDefault(); loadPage('getApplyList.do', form, document.getElementById('list'), COLS); };
loadPage('getApplyList.do', form, document.getElementById('list'), COLS);
</script>
</body></html>
