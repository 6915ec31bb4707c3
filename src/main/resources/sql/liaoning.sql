-- liaoning: seed data

-- the setting the SOAP check LnRequestPowerB.clientVerifyStr reads: its verify mode
insert into t_system_config (id, name, code, value, note, parent_id) values ('ln-check-device', '终端校验方式', '_B_CheckDeivce', '1', '0 不校验;1 只校验TF卡;2 校验TF IMEI;3 只校验imsi;4 校验TF卡 imei;5 校验TF卡 imsi;6 按imei和imsi查询设备;7 校验TF卡 imei 和 imsi', null);

-- The platform's common codes: 2011 职务, 2012 警种
create table t_common_code (id varchar(64) primary key, code varchar(64), name varchar(128), type varchar(16));
insert into t_common_code (id, code, name, type) values ('ln-cc-1', '01', '科员', '2011');
insert into t_common_code (id, code, name, type) values ('ln-cc-2', '02', '科长', '2011');
insert into t_common_code (id, code, name, type) values ('ln-cc-3', '01', '治安', '2012');
insert into t_common_code (id, code, name, type) values ('ln-cc-4', '02', '刑侦', '2012');

insert into t_department (id, name, code, dep_abb, order_field, flag, parent_id) values ('ln-dep', '沈阳市公安局', '210100', '沈阳局', 2, '0', 'dep-root');

-- persons: ln-p1 民警, ln-p2 of person type 2
insert into t_person (id, name, code, identifier, mobile, position, police, person_type, dep_id, dep_code, order_field, flag)
values ('ln-p1', '王立新', 'ln001', '210102198001011234', '13800000001', '02', '02', '1', 'ln-dep', '210100', 1, '0');
insert into t_person (id, name, code, identifier, mobile, position, police, person_type, dep_id, dep_code, order_field, flag)
values ('ln-p2', '赵海', 'ln002', '210102198502021234', '13800000002', '01', '01', '2', 'ln-dep', '210100', 2, '0');

-- devices (card_no = ICCID): d1, d5, d6 without IMEI/IMSI yet, d2 with both, d3 of the person of type 2, d4 of type 2
insert into t_device (id, card_no, person_id, type, imei, imsi) values ('ln-d1', '89860000000000000001', 'ln-p1', '1', null, null);
insert into t_device (id, card_no, person_id, type, imei, imsi) values ('ln-d2', '89860000000000000002', 'ln-p1', '1', '860000000000002', '460000000000002');
insert into t_device (id, card_no, person_id, type, imei, imsi) values ('ln-d3', '89860000000000000003', 'ln-p2', '1', null, null);
insert into t_device (id, card_no, person_id, type, imei, imsi) values ('ln-d4', '89860000000000000004', 'ln-p1', '2', null, null);
insert into t_device (id, card_no, person_id, type, imei, imsi) values ('ln-d5', '89860000000000000005', 'ln-p1', '1', null, null);
insert into t_device (id, card_no, person_id, type, imei, imsi) values ('ln-d6', '89860000000000000006', 'ln-p1', '1', null, null);
