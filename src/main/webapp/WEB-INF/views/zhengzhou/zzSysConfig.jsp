<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>推送参数配置</title>
</head>
<body class="theme-${theme}">
	<h3>推送参数配置</h3>
	<p style="color: red">${errMsg}</p>
	<form id="search">
		名称 <input id="name" type="text"> <button type="submit">查询</button>
		<button type="button" id="save">保存</button> <span id="msg"></span>
	</form>
	<table border="1" cellspacing="0" cellpadding="4">
		<thead><tr><th>分组</th><th>名称</th><th>编码</th><th>值</th><th>备注</th></tr></thead>
		<tbody id="rows"></tbody>
	</table>
	<script>
	var base = '${pageContext.request.contextPath}/syms/zzsysconfigcontroller/';

	function cell(tr, text) {
		var td = document.createElement('td');
		td.textContent = text == null ? '' : text;
		tr.appendChild(td);
	}

	function input(tr, value, field) {
		var td = document.createElement('td');
		var box = document.createElement('input');
		box.value = value == null ? '' : value;
		box.maxLength = 128;
		box.setAttribute('data-field', field);
		td.appendChild(box);
		tr.appendChild(td);
	}

	function load() {
		var name = document.getElementById('name').value;
		fetch(base + 'query.do?name=' + encodeURIComponent(name)).then(function (r) {
			return r.json();
		}).then(function (data) {
			var body = document.getElementById('rows');
			body.innerHTML = '';
			data.rows.forEach(function (row) {
				var tr = document.createElement('tr');
				tr.setAttribute('data-id', row.id);
				cell(tr, row.group);
				cell(tr, row.name);
				cell(tr, row.code);
				input(tr, row.value, 'value');
				input(tr, row.note, 'note');
				body.appendChild(tr);
			});
		});
	}

	function save() {
		var list = [];
		document.querySelectorAll('#rows tr').forEach(function (tr) {
			list.push({
				id: tr.getAttribute('data-id'),
				value: tr.querySelector('[data-field=value]').value,
				note: tr.querySelector('[data-field=note]').value
			});
		});
		fetch(base + 'update.do', {
			method: 'POST',
			headers: {'Content-Type': 'application/json;charset=UTF-8'},
			body: JSON.stringify({systemConfigList: list})
		}).then(function (r) {
			return r.json();
		}).then(function (data) {
			document.getElementById('msg').textContent = data.message;
			if (data.flag == '1') {
				load();
			}
		});
	}

	document.getElementById('search').addEventListener('submit', function (e) {
		e.preventDefault();
		load();
	});
	document.getElementById('save').addEventListener('click', save);
	load();
	</script>
</body>
</html>
