-- The platform's tables that no entity of ours maps, and its base data.
create table t_upms_person_role (sys_role_id varchar(64), person_id varchar(64));
create table t_menu (id varchar(64) primary key, name varchar(128), code varchar(64), link_page varchar(256), parent_id varchar(64));
create table T_PERSON_IMAGE (person_id varchar(64), c_img_summary varchar(4000));

insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('dep-root', '省公安厅', '440000', '省厅', 1, '0', null);
