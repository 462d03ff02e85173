-- The tables of DefaultSchemaLoader, kept in each schema (created in the first schema of the search_path).
create table translation (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_guid text,
    id_r_u_vobject_property text,
    id_r_u_language text,
    stringvalue text
);
create table dbproperty (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    value text
);
create table udpvalue (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_guid text,
    id_vobjectproperty text,
    valuedouble double precision,
    valueinteger bigint,
    valuetext text,
    valueudplistguid text
);

insert into dbproperty (id, original, last_edited, name, value) values ('dbversion', 1, now(), 'dbversion', '1.0');
