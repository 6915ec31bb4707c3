<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>开始申请</title></head><body>
<%@ include file="common.jspf" %>
<h3>开通端口申请</h3>
<form id="f">
<table>
<tr><td>申请人*</td><td><input name="personName"></td><td>申请单位*</td><td><input name="depName"></td></tr>
<tr><td>所属地市</td><td><select name="city" id="city"></select></td><td>职务</td><td><input name="duty"></td></tr>
<tr><td>申请人电话</td><td><input name="phone"></td><td>公安邮箱</td><td><input name="mail"></td></tr>
<tr><td>承建厂商</td><td><input name="factory"></td><td>厂商联系人</td><td><input name="factoryLinkman"></td></tr>
<tr><td>厂商电话</td><td><input name="factoryPhone"></td><td>网络类型*</td><td><input name="networkTypes" value="intranet,outernet"></td></tr>
<tr><td>应用名称</td><td><input name="appName"></td><td>应用类型</td><td><input name="appType"></td></tr>
<tr><td>应用描述</td><td colspan="3"><textarea name="appDescription" cols="60"></textarea></td></tr>
<tr><td>申请事由</td><td colspan="3"><textarea name="applyReason" cols="60"></textarea></td></tr>
<tr><td>申请单位审批意见</td><td colspan="3"><textarea name="depApprovalOpinion" cols="60"></textarea></td></tr>
<tr><td>内网端口<br>(每行: ip 端口 协议 描述)</td><td colspan="3"><textarea id="intranet" cols="60" rows="3"></textarea></td></tr>
<tr><td>外网端口<br>(每行: ip 端口 协议 描述)</td><td colspan="3"><textarea id="outernet" cols="60" rows="3"></textarea></td></tr>
<tr><td>附件</td><td colspan="3"><input type="file" id="file"></td></tr>
</table>
<button type="submit">提交申请</button>
</form>
<p id="result"></p>
<script>
getJson('getCityList.do').then(function (res) {
    document.getElementById('city').innerHTML = res.data.map(function (c) { return '<option>' + esc(c) + '</option>'; }).join('');
});
function ports(id) {
    return document.getElementById(id).value.split('\n').filter(function (l) { return l.trim(); }).map(function (l) {
        var p = l.trim().split(/\s+/);
        return {ip: p[0], port: p[1], protocol: p[2], description: p.slice(3).join(' ')};
    });
}
document.getElementById('f').onsubmit = function (e) {
    e.preventDefault();
    var apply = {};
    new FormData(this).forEach(function (v, k) { apply[k] = v; });
    apply.intranetPortList = ports('intranet');
    apply.outernetPortList = ports('outernet');
    apply.attachmentList = [];
    var file = document.getElementById('file').files[0];
    var upload = Promise.resolve();
    if (file) {
        var data = new FormData();
        data.append('multipartFile', file);
        upload = fetch('uploadFile.do', {method: 'POST', body: data}).then(function (r) { return r.json(); }).then(function (res) {
            if (res.code !== '0') throw new Error(res.data);
            apply.attachmentList.push({attachmentId: res.data, attachmentName: file.name});
        });
    }
    var result = document.getElementById('result');
    upload.then(function () { return postJson('saveApply.do', apply); }).then(function (res) {
        result.innerHTML = res.code === '0' ? '已提交: <a href="applyInfo.do?applyId=' + esc(res.data) + '">' + esc(res.data) + '</a>' : '失败: ' + esc(res.data);
    }).catch(function (err) { result.textContent = '失败: ' + err.message; });
};
</script>
</body></html>
