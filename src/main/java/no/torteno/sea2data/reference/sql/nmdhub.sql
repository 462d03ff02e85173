-- The nmdhub schema (hub data read from the pos/ref logs: track, trackmeasurement, station, superstation, filesread, cruise persons and equipment): one table per value object of its SchemaLoader, columns named as the
-- fields in lower case. Geometry columns hold WKB (bytea). Run default_schema.sql after it with the same
-- search_path for the shared tables (udpvalue, translation, dbproperty).
create schema if not exists nmdhub;
set search_path = nmdhub;

create table cruiseequipment (
    id text primary key,
    original integer,
    last_edited timestamp,
    idequipment text,
    idmission text
);
create table cruiseperson (
    id text primary key,
    original integer,
    last_edited timestamp,
    description text,
    fullname text,
    idmission text,
    idperson text
);
create table cruisepersonrole (
    id text primary key,
    original integer,
    last_edited timestamp,
    idcruiseperson text,
    idrole text
);
create table superstation (
    id text primary key,
    original integer,
    last_edited timestamp,
    description text,
    idmission text,
    refstationno text
);
create table station (
    id text primary key,
    original integer,
    last_edited timestamp,
    dateclock timestamp,
    description text,
    iddatabase text,
    ideventtype text,
    idmission text,
    idsuperstation text,
    latitude double precision,
    longitude double precision,
    stationno text
);
create table track (
    id text primary key,
    original integer,
    last_edited timestamp,
    dateclock timestamp,
    depth double precision,
    direction double precision,
    ideventtype text,
    idmission text,
    idnext text,
    idstation text,
    latitude double precision,
    line bytea,
    log double precision,
    longitude double precision,
    point bytea,
    speed double precision
);
create table trackmeasurement (
    id text primary key,
    original integer,
    last_edited timestamp,
    idtrack text,
    idtrackmeasurementtype text,
    value double precision
);
create table filesread (
    id text primary key,
    original integer,
    last_edited timestamp,
    checksum text,
    filename text,
    idmission text,
    idtrackend text,
    idtrackstart text
);

-- Seed rows the hub reader needs: the databases its event codes point to (database_events.properties),
-- the event types of the pos/ref logs, the track measurement types 1-10 and the UDP properties it writes.
insert into nmdreference.database (id, original, last_edited, shortname, name) values ('database-nmdhub', 1, now(), 'nmdhub', 'nmdhub');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-3100', 1, now(), 3100, 'Posisjon');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-1500', 1, now(), 1500, 'Pelagisk trål start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-1501', 1, now(), 1501, 'Pelagisk trål stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-1600', 1, now(), 1600, 'Bunn trål start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-1601', 1, now(), 1601, 'Bunn trål stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-2100', 1, now(), 2100, 'Redskapsforsøk start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-2101', 1, now(), 2101, 'Redskapsforsøk stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-4000', 1, now(), 4000, 'Biologisk prøve fiskefartøy start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5100', 1, now(), 5100, 'ITI trål start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5101', 1, now(), 5101, 'ITI trål stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5400', 1, now(), 5400, 'Skrape start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5401', 1, now(), 5401, 'Skrape stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5500', 1, now(), 5500, 'Agassiz trål start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5501', 1, now(), 5501, 'Agassiz trål stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5600', 1, now(), 5600, 'Bomtrål start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-5601', 1, now(), 5601, 'Bomtrål stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-10000', 1, now(), 10000, 'Stor pelagisk trål start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-10001', 1, now(), 10001, 'Stor pelagisk trål stop');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-10100', 1, now(), 10100, 'Multisampler start');
insert into nmdreference.eventtype (id, original, last_edited, code, name) values ('eventtype-10101', 1, now(), 10101, 'Multisampler stop');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-1', 1, now(), 1, 'Track measurement 1');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-2', 1, now(), 2, 'Track measurement 2');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-3', 1, now(), 3, 'Track measurement 3');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-4', 1, now(), 4, 'Wind speed');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-5', 1, now(), 5, 'Wind direction');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-6', 1, now(), 6, 'Track measurement 6');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-7', 1, now(), 7, 'Track measurement 7');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-8', 1, now(), 8, 'Track measurement 8');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-9', 1, now(), 9, 'Track measurement 9');
insert into nmdreference.trackmeasurementtype (id, original, last_edited, code, description) values ('trackmeasurementtype-10', 1, now(), 10, 'Track measurement 10');
insert into nmdreference.vobject (id, original, last_edited, name, tablename) values ('vobject-TrackVO', 1, now(), 'no.torteno.sea2data.hub.vo.TrackVO', 'track');
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-TrackVO-wireLength', 1, now(), 'vobject-TrackVO', 'wireLength', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-TrackVO-minDepth', 1, now(), 'vobject-TrackVO', 'minDepth', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-TrackVO-maxDepth', 1, now(), 'vobject-TrackVO', 'maxDepth', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-TrackVO-trawlOpening', 1, now(), 'vobject-TrackVO', 'trawlOpening', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-TrackVO-trawlSpread', 1, now(), 'vobject-TrackVO', 'trawlSpread', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-TrackVO-comment', 1, now(), 'vobject-TrackVO', 'comment', true);
insert into nmdreference.vobject (id, original, last_edited, name, tablename) values ('vobject-StationVO', 1, now(), 'no.torteno.sea2data.hub.vo.StationVO', 'station');
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-StationVO-serialNumber', 1, now(), 'vobject-StationVO', 'serialNumber', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-StationVO-gearNumber', 1, now(), 'vobject-StationVO', 'gearNumber', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-StationVO-numberOfGears', 1, now(), 'vobject-StationVO', 'numberOfGears', true);
insert into nmdreference.vobjectproperty (id, original, last_edited, id_vobject, propertyname, storedudpvalue) values ('vobject-StationVO-gearCode', 1, now(), 'vobject-StationVO', 'gearCode', true);
