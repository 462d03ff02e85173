-- Stand-in for the PGNAPES Oracle database (jdbc:oracle:thin:@dbserver.example:1521:XE) that api.Mgr reads.
-- PostgreSQL schema with the tables and columns the client's queries and the levelitem classes read, in the
-- order of the ILogBookBO-style interfaces (PgNapesLevelItem takes "select *" values by position).
-- Point the client at it with -Dpgnapes.jdbc.url=jdbc:postgresql://127.0.0.1:5432/<db> -Dpgnapes.jdbc.user=postgres.
-- Oracle-isms covered by the column types (the given SQL runs unchanged):
--  * logbook year/month/day/hour/min are varchar: the logbook query sorts by to_number(col, '99'), and
--    PostgreSQL has only to_number(text, text) (one-argument to_number is never called).
--  * acoustic/acousticvalues year and month are numeric: the acoustic values query compares them to bare numbers
--    (Oracle converts varchar implicitly, PostgreSQL does not).
--  * numbers are numeric (Oracle NUMBER, read as BigDecimal, which LevelItem's integer getters accept).
--  * unquoted names come back lower case (Oracle: upper case), so the dump's header line is lower case.

create table countries (countryid varchar(10) primary key, countryname varchar(100));
create table vessels (vesselid varchar(20) primary key, vesselname varchar(100));
create table stationtypes (sttype varchar(10) primary key, geartype varchar(50), geardescription varchar(200));
create table species (speciesid varchar(10) primary key, speciesname varchar(100), nodc numeric,
    scientific_name varchar(100), name_no varchar(100), name_fo varchar(100), tsn numeric);

create table logbook (country varchar(10), vessel varchar(20), cruise varchar(20), station varchar(20),
    sttype varchar(10), year varchar(4), log varchar(20), month varchar(2), day varchar(2), hour varchar(2),
    min varchar(2), lat numeric, lon numeric, bottdepth numeric, windir numeric, winspeed numeric);
create table catch (country varchar(10), vessel varchar(20), cruise varchar(20), station varchar(20),
    sttype varchar(10), year varchar(4), species varchar(10), catch numeric, towtime numeric, wirelength numeric,
    towspeed numeric, trawldepth numeric);
create table biology (country varchar(10), vessel varchar(20), cruise varchar(20), station varchar(20),
    sttype varchar(10), year varchar(4), species varchar(10), length numeric, weight numeric, agescale numeric,
    ageotolith numeric, sex numeric, maturation numeric, stomfullness numeric, stomachwt numeric, recnr numeric);
create table plankton (country varchar(10), vessel varchar(20), cruise varchar(20), station varchar(20),
    sttype varchar(10), year varchar(4), month varchar(2), day varchar(2), lat numeric, lon numeric,
    upperdepth numeric, lowerdepth numeric, dryweight numeric);
create table hydrography (country varchar(10), vessel varchar(20), cruise varchar(20), station varchar(20),
    year varchar(4), month varchar(2), day varchar(2), hour varchar(2), min varchar(2), lat numeric, lon numeric,
    pres numeric, temp numeric, salt numeric);

create table acoustic (country varchar(10), vessel varchar(20), cruise varchar(20), log varchar(20),
    year numeric, month numeric, day varchar(2), hour varchar(2), min varchar(2), aclat numeric, aclon numeric,
    logint numeric, frequency numeric, sv_threshold numeric);
create table acousticvalues (country varchar(10), vessel varchar(20), cruise varchar(20), log varchar(20),
    year numeric, month numeric, day varchar(2), species varchar(10), chuppdepth numeric, chlowdepth numeric,
    sa numeric);

create table igoss (igossid varchar(20), lat numeric, lon numeric, temp numeric);
create table icessquares (icessquare varchar(10), lat numeric, lon numeric);
create table icessquares_big (icessquare varchar(10), lat numeric, lon numeric);
