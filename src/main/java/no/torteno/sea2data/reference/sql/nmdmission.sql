-- The nmdmission schema (missions: mission, cruisemission, missiondatabasestatus, missionseaarea, missionlog): one table per value object of its SchemaLoader, columns named as the
-- fields in lower case. Geometry columns hold WKB (bytea). Run default_schema.sql after it with the same
-- search_path for the shared tables (udpvalue, translation, dbproperty).
create schema if not exists nmdmission;
set search_path = nmdmission;

create table mission (
    id text primary key,
    original integer,
    last_edited timestamp,
    comments text,
    datapath text,
    id_missiontype text,
    id_platform text,
    id_responsibleperson text,
    id_udp_missionstatus text,
    missionnumber integer,
    purpose text,
    reporturl text,
    specificarea text,
    start_time timestamp,
    startyear integer,
    stop_time timestamp
);
create table cruisemission (
    id text primary key,
    original integer,
    last_edited timestamp,
    arrivalport text,
    beicruiseno integer,
    boundingbox bytea,
    cruisecode text,
    departureport text,
    idmission text,
    id_cruiseleader text,
    originalsurveyno text
);
create table missiondatabasestatus (
    id text primary key,
    original integer,
    last_edited timestamp,
    idmission text,
    id_database text,
    id_udp_missionstatus text
);
create table missionseaarea (
    id text primary key,
    original integer,
    last_edited timestamp,
    idmission text,
    id_seaarea text
);
create table missionlog (
    id text primary key,
    original integer,
    last_edited timestamp,
    action text,
    address text,
    application text,
    code text,
    datatype text,
    dbuser text,
    host text,
    idmission text,
    newvalue text,
    note text,
    oldvalue text,
    timestamp timestamp,
    "user" text,
    version text
);

-- Seed row: the database of the missions.
insert into nmdreference.database (id, original, last_edited, shortname, name) values ('database-nmdmission', 1, now(), 'nmdmission', 'nmdmission');
