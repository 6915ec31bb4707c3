-- zhengzhou: seed data

-- 辅警监管：布控类型、卡口编号，每人一行一个
create table t_fjjg_bklx (person_id varchar(64), bklx varchar(64));
create table t_fjjg_kkbh (person_id varchar(64), kkbh varchar(64));

-- 部门与人员：民警 zz001 张建国；辅警 李明 已指派给他，辅警 王强 未指派
insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('zz-dep-1', '郑州市公安局', '410100', '郑州市局', 1, '0', 'dep-root');
insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('zz-dep-2', '郑州市公安局金水分局', '410105', '金水分局', 2, '0', 'zz-dep-1');
insert into t_person (id, name, code, identifier, mobile, police, dep_id, dep_code, theme, order_field, flag) values ('zz-mj-1', '张建国', 'zz001', '410101198001010011', '13800000001', '01', 'zz-dep-1', '410100', 'blue', 1, '0');
insert into t_person (id, name, code, identifier, mobile, police, dep_id, dep_code, theme, order_field, flag) values ('zz-fj-1', '李明', 'zzfj001', '410101199001010022', '13800000002', '01', 'zz-dep-2', '410105', 'blue', 2, '0');
insert into t_person (id, name, code, identifier, mobile, police, dep_id, dep_code, theme, order_field, flag) values ('zz-fj-2', '王强', 'zzfj002', '410101199101010033', '13800000003', '01', 'zz-dep-2', '410105', 'blue', 3, '0');
insert into t_fjjg_bind_info (id, fj_id, mj_id, state) values ('zz-bind-1', 'zz-fj-1', 'zz-mj-1', '0');

-- 模块及辅警李明的模块权限
insert into t_fjjg_module (id, name) values ('zz-module-1', '机动车查询');
insert into t_fjjg_module (id, name) values ('zz-module-2', '驾驶人查询');
insert into t_fjjg_module_power (id, fj_id, module_id, input_num) values ('zz-power-1', 'zz-fj-1', 'zz-module-1', 0);

-- 民警张建国的布控类型、卡口编号
insert into t_fjjg_bklx (person_id, bklx) values ('zz-mj-1', '01');
insert into t_fjjg_bklx (person_id, bklx) values ('zz-mj-1', '02');
insert into t_fjjg_kkbh (person_id, kkbh) values ('zz-mj-1', '410100000001');
insert into t_fjjg_kkbh (person_id, kkbh) values ('zz-mj-1', '410100000002');

-- 推送参数：两组，各组的参数为其子项
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-old', '旧推送服务配置', 'zz_old_pn_config', null, '辅警监管旧推送服务', null);
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-old-cache', '旧推送缓存', 'old_pn_cache', '1', '是否缓存', 'zz-pn-old');
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-old-appid', '旧推送应用ID', 'old_pn_fjjg_appid', 'fjjg', '应用ID', 'zz-pn-old');
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-old-type', '旧推送接收类型', 'old_pn_receive_type', '1', '接收类型', 'zz-pn-old');
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-old-url', '旧推送地址', 'old_pn_url', 'http://127.0.0.1:9090/pn/push', '推送服务地址', 'zz-pn-old');
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-new', '新推送服务配置', 'zz_new_pn_config', null, '辅警监管新推送服务', null);
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-new-cache', '新推送缓存', 'new_pn_cache', '1', '是否缓存', 'zz-pn-new');
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-new-appid', '新推送应用ID', 'new_pn_fjjg_appid', 'fjjg_new', '应用ID', 'zz-pn-new');
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-new-type', '新推送接收类型', 'new_pn_receive_type', '1', '接收类型', 'zz-pn-new');
insert into t_system_config (id, name, code, value, note, parent_id) values ('zz-pn-new-url', '新推送地址', 'new_pn_url', 'http://127.0.0.1:9091/pn/push', '推送服务地址', 'zz-pn-new');

-- 推送参数页面的菜单
insert into t_menu (id, name, code, link_page, parent_id) values ('zz-menu-pn', '推送参数配置', 'zz_pn_config', 'zhengzhou/zzSysConfig', null);
