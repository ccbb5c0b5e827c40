-- MariaDB schema of the aid-fund tables, loaded into the database that ioc/dao.js names.
CREATE TABLE IF NOT EXISTS `user` (
  id VARCHAR(64) PRIMARY KEY,
  username VARCHAR(100),
  loginname VARCHAR(100),
  sex VARCHAR(10),
  birthday DATE,
  workDate DATE,
  schoolTime VARCHAR(20),
  nation VARCHAR(50),
  position VARCHAR(100),
  jobTitle VARCHAR(100),
  political VARCHAR(50),
  mobile VARCHAR(20),
  unitId VARCHAR(64),
  unitname VARCHAR(100),
  unionId VARCHAR(64),
  unionname VARCHAR(100),
  personType VARCHAR(50),
  userState VARCHAR(50),
  aidFundMember INT,
  aidFundMemberJoinTime DATETIME,
  aidFundMemberQuitTime DATETIME
);

CREATE TABLE IF NOT EXISTS medical_aid (
  id VARCHAR(64) PRIMARY KEY,
  type INT,
  selfPayMoney DOUBLE,
  special_clinic_self_pay DOUBLE
);

CREATE TABLE IF NOT EXISTS aid_fund_member_pay (
  id VARCHAR(64) PRIMARY KEY,
  userId VARCHAR(64),
  money DOUBLE,
  year INT,
  payed BOOLEAN
);

CREATE TABLE IF NOT EXISTS aid_fund_history_member (
  id VARCHAR(64) PRIMARY KEY,
  userId VARCHAR(64),
  year INT
);

CREATE TABLE IF NOT EXISTS aid_fund_member_audit_record (
  id VARCHAR(64) PRIMARY KEY,
  userId VARCHAR(64),
  stateId INT,
  unionAuditId VARCHAR(64),
  retirementAuditId VARCHAR(64),
  fundAuditId VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS audit (
  id VARCHAR(64) PRIMARY KEY,
  stateId INT
);

CREATE TABLE IF NOT EXISTS audit_state (
  stateId INT PRIMARY KEY,
  stateName VARCHAR(50),
  stateColor VARCHAR(20)
);
