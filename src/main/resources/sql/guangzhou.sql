-- guangzhou: seed data
-- The folder of the port applications' attachments, relative to the folder the program starts in
-- (the project root); the build creates it (maven-antrun-plugin in pom.xml).
insert into t_system_config (id, name, code, value, note, parent_id) values ('gz-port-file-path', '端口审批文件目录', 'PORT_AUDIT_FILE_PATH', 'target/port-files', '端口申请附件的存放目录', null);

insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('gz-dep-gz', '广州市公安局', '440100', '广州', 2, '0', 'dep-root');
insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('gz-dep-fs', '佛山市公安局', '440600', '佛山', 3, '0', 'dep-root');

-- sign in with /login.do?code=gz001 (or gz002, gz003); gz003 is a province manager (role 5), gz002 holds another role
insert into t_person (id, name, code, identifier, mobile, position, police, person_type, dep_id, dep_code, theme, order_field, flag, jx_flag) values ('gz-person-1', '张三', 'gz001', '440100198001010011', '13800000001', null, null, '1', 'gz-dep-gz', '440100', 'default', 1, '0', '0');
insert into t_person (id, name, code, identifier, mobile, position, police, person_type, dep_id, dep_code, theme, order_field, flag, jx_flag) values ('gz-person-2', '李四', 'gz002', '440600198002020022', '13800000002', null, null, '1', 'gz-dep-fs', '440600', 'default', 2, '0', '0');
insert into t_person (id, name, code, identifier, mobile, position, police, person_type, dep_id, dep_code, theme, order_field, flag, jx_flag) values ('gz-person-3', '王五', 'gz003', '440000198003030033', '13800000003', null, null, '1', 'dep-root', '440000', 'default', 3, '0', '0');
insert into t_upms_person_role (sys_role_id, person_id) values ('3', 'gz-person-2');
insert into t_upms_person_role (sys_role_id, person_id) values ('5', 'gz-person-3');
