-- The nmdreference schema: one table per value object of ReferenceSchemaLoader, columns named as the
-- fields in lower case. Geometry columns hold WKB (bytea), as the type handlers read and write it.
-- Run default_schema.sql after it with the same search_path for the shared tables.
create schema if not exists nmdreference;
set search_path = nmdreference;

create table acousticcategory (
    id text primary key,
    original integer,
    last_edited timestamp,
    acousticcategory integer,
    initials text,
    englishinitials text,
    commonname text,
    englishname text,
    pgnapescode text
);
create table database (
    id text primary key,
    original integer,
    last_edited timestamp,
    shortname text,
    name text,
    description text,
    repositoryserver text
);
create table equipment (
    id text primary key,
    original integer,
    last_edited timestamp,
    code integer,
    name text,
    description text
);
create table eventtype (
    id text primary key,
    original integer,
    last_edited timestamp,
    code integer,
    name text,
    description text
);
create table language (
    id text primary key,
    original integer,
    last_edited timestamp,
    code text,
    name text
);
create table missiontype (
    id text primary key,
    original integer,
    last_edited timestamp,
    code integer,
    description text
);
create table nation (
    id text primary key,
    original integer,
    last_edited timestamp,
    nation integer,
    nationioc text,
    nationname text,
    pgnapescode text
);
create table platformcodesys (
    id text primary key,
    original integer,
    last_edited timestamp,
    platformcodesys integer,
    platformcodesysname text
);
create table platformtype (
    id text primary key,
    original integer,
    last_edited timestamp,
    platformtype integer,
    platformsubtype integer,
    platformtypename text,
    platformsubtypename text
);
create table roletype (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table restriction (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    formula text,
    rtype text,
    description text
);
create table seaarea (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table serialnumber (
    id text primary key,
    original integer,
    last_edited timestamp,
    lowernumber integer,
    uppernumber integer,
    name text,
    description text
);
create table stationtype (
    id text primary key,
    original integer,
    last_edited timestamp,
    code integer,
    description text
);
create table trackmeasurementtype (
    id text primary key,
    original integer,
    last_edited timestamp,
    code integer,
    description text
);
create table subcomponent (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table institution (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_nation text,
    institution integer,
    instname text,
    instadress text,
    instphone text,
    instemail text
);
create table role (
    id text primary key,
    original integer,
    last_edited timestamp,
    privelige_level integer,
    id_roletype text,
    name text,
    description text
);
create table udp (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text,
    nameinformula text,
    id_unit text,
    vartype integer,
    validfrom timestamp,
    validto timestamp
);
create table udplistelement (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_udp text,
    name text,
    description text,
    validfrom timestamp,
    validto timestamp
);
create table unitclass (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text
);
create table unit (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text,
    id_unitclass text,
    casesensitive_unitname text,
    type integer,
    siunit boolean,
    metricunit boolean,
    definition_value text,
    definition_unit text
);
create table sensor (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table vobject (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    tablename text,
    description text,
    seqinsync integer,
    iddatabase text,
    idparentobject text
);
create table vobjectproperty (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_vobject text,
    propertyname text,
    nameinformula text,
    columnname text,
    sqltype text,
    multilanguage boolean,
    maxlength integer,
    idudp text,
    storedudpvalue boolean,
    multipleallowed boolean,
    sqlalias text,
    isparentreference boolean,
    idvobjectlookup text
);
create table helpdoc (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_u_vobject text,
    id_language text,
    id_u_vobject_property text,
    title text,
    path text,
    description text,
    doctype text,
    document bytea
);
create table person (
    id text primary key,
    original integer,
    last_edited timestamp,
    firstname text,
    familyname text,
    username text,
    employee_no integer,
    email text,
    pwd text
);
create table personrole (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_person text,
    id_role text,
    id_database text
);
create table platform (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_nation text,
    id_platformtype text,
    platform integer,
    platformname text,
    platformcallsignal text,
    platformiocnodc text,
    platformices text,
    platformnfishregister text,
    firstvaliddate timestamp,
    lastvaliddate timestamp
);
create table platformcode (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_platform text,
    id_platformcodesys text,
    firstvaliddate timestamp,
    lastvaliddate timestamp,
    platformcode text
);
create table platforminstitution (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_platform text,
    id_institution text,
    instfromdate timestamp,
    insttodate timestamp
);
create table taxa (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_parent_taxa_nodc text,
    id_parent_taxa_itis text,
    id_parent_taxa_worms text,
    tsn integer,
    tsn_parent integer,
    aphiaid text,
    imr integer,
    path text,
    nodc text,
    ru_code integer,
    validstatus integer,
    fao text,
    pgnapes text,
    information text,
    norwegianname text,
    scientificname text,
    englishname text
);
create table stock (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_taxa text,
    description text,
    code text,
    norwegianname text,
    englishname text
);
create table stocksynonym (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_taxa text,
    id_language text,
    preferred integer,
    name text,
    id_stock text
);
create table taxasynonym (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_taxa text,
    id_language text,
    preferred integer,
    name text,
    id_stock text
);
create table restrictionvalue (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_taxa text,
    id_u_vobject text,
    id_u_restriction text,
    double_value double precision
);
create table speciesatlas (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_taxa text,
    id_stock text,
    id_udplist_lifestage text,
    id_udplist_behaviour text,
    id_udplist_abundance text,
    id_udplist_precision text,
    idseaarea text,
    startdatevalid timestamp,
    enddatevalid timestamp,
    startdayinyear integer,
    enddayinyear integer,
    description text,
    comment text,
    weblink text,
    scientificreference text,
    polygon bytea,
    daterevised timestamp,
    contactperson text,
    displayrule text
);
create table vobjectpropertytaxa (
    id text primary key,
    original integer,
    last_edited timestamp,
    id_taxa text,
    taxainherit boolean,
    sexdependent integer,
    id_vobjectproperty text,
    idudp text,
    validfrom timestamp,
    validto timestamp
);
create table analysismethod (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table measuretype (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table standardsection (
    id text primary key,
    original integer,
    last_edited timestamp,
    sectionname text,
    code text,
    lowestmeasureddepth real,
    idseaarea text
);
create table methodstandarddata (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table standardstation (
    id text primary key,
    original integer,
    last_edited timestamp,
    idstandardsection text,
    name text,
    latitude double precision,
    longitude double precision
);
create table weekinterval (
    id text primary key,
    original integer,
    last_edited timestamp,
    intervalstart integer,
    intervalend integer,
    idstandardstation text
);
create table standarddata (
    id text primary key,
    original integer,
    last_edited timestamp,
    idweekinterval text,
    standarddepth numeric,
    pressure numeric,
    nrpressure integer,
    stddevpressure numeric,
    temperature numeric,
    nrtemperature integer,
    stddevtemperature numeric,
    salinity numeric,
    nrsalinity integer,
    stddevsalinity numeric,
    conductivity numeric,
    nrconductivity integer,
    stddevconductivity numeric,
    idmethodstandarddata text
);
create table sectioncoverage (
    id text primary key,
    original integer,
    last_edited timestamp,
    idstandardsection text,
    year integer,
    description text
);
create table sectionparameter (
    id text primary key,
    original integer,
    last_edited timestamp,
    idstandardsection text,
    idmeasuretype text,
    validfrom timestamp,
    validto timestamp
);
create table stratasystem (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    description text
);
create table strata (
    id text primary key,
    original integer,
    last_edited timestamp,
    name text,
    id_stratasystem text,
    geoshape bytea,
    valid_from timestamp,
    valid_to timestamp
);
create table fixedcoastalstation (
    id text primary key,
    original integer,
    last_edited timestamp,
    station integer,
    name text,
    description text,
    latitude double precision,
    longitude double precision,
    id_coastalarea text,
    id_substrate text,
    id_topography text,
    id_exposure text,
    gein1 double precision,
    gein2 double precision,
    startyear integer,
    endyear integer
);
