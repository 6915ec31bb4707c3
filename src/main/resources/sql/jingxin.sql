-- jingxin: departments and persons to try JxmsApiDao with
insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('jx-dep-city', '精信市局', '441000', '市局', 2, '0', 'dep-root');
insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('jx-dep-branch', '精信分局', '441001', '分局', 3, '0', 'jx-dep-city');
insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('jx-dep-closed', '精信撤销所', '441002', '撤销所', 4, '1', 'jx-dep-city');
insert into t_person (id, name, code, identifier, dep_id, dep_code, order_field, flag, jx_flag) values ('jx-p1', '精信民警甲', 'JX001', '440100199001010011', 'jx-dep-city', '441000', 1, '0', '1');
insert into t_person (id, name, code, identifier, dep_id, dep_code, order_field, flag, jx_flag) values ('jx-p2', '精信民警乙', 'JX002', '440100199001010022', 'jx-dep-branch', '441001', 2, '0', '1');
insert into T_PERSON_IMAGE (person_id, c_img_summary) values ('jx-p1', 'img-jx-p1');
