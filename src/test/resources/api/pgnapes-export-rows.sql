-- Cruise 2019101 (acoustic, one trawl and one CTD station); cruise 2019202 only checks the cruise filter.
insert into countries values ('NO', 'Norway');
insert into vessels values ('LMEL', 'Test vessel');
insert into stationtypes values ('TRAWL', 'TRAWL', 'Pelagic trawl'), ('CTD', 'CTD', 'CTD station');
insert into species values ('HER', 'Herring', 8747010201, 'Clupea harengus', 'Sild', 'Sild', 161722),
    ('MAC', 'Mackerel', 8850030301, 'Scomber scombrus', 'Makrell', 'Makrelur', 172414);

-- Log 101.0 has two frequencies; acoustic values carry no frequency, so both get the same values.
insert into acoustic values ('NO', 'LMEL', '2019101', '100.0', 2019, 5, '3', '9', '15', 62.0, 1.5, 1.0, 38, -82),
    ('NO', 'LMEL', '2019101', '101.0', 2019, 5, '3', '9', '25', 62.1, 1.5, 1.0, 38, -82),
    ('NO', 'LMEL', '2019101', '101.0', 2019, 5, '3', '9', '25', 62.1, 1.5, 1.0, 120, -70),
    ('NO', 'LMEL', '2019202', '500.0', 2019, 6, '1', '1', '0', 65.0, 2.0, 1.0, 38, -82);
insert into acousticvalues values ('NO', 'LMEL', '2019101', '100.0', 2019, 5, '3', 'HER', 0, 10, 5.5),
    ('NO', 'LMEL', '2019101', '100.0', 2019, 5, '3', 'HER', 10, 20, 2.25),
    ('NO', 'LMEL', '2019101', '100.0', 2019, 5, '3', 'MAC', 10, 20, 7),
    ('NO', 'LMEL', '2019101', '101.0', 2019, 5, '3', 'MAC', 20, 30, 3),
    ('NO', 'LMEL', '2019202', '500.0', 2019, 6, '1', 'HER', 0, 10, 99);

insert into logbook values ('NO', 'LMEL', '2019101', '1', 'TRAWL', '2019', '100.0', '5', '3', '9', '15', 62.0, 1.5, 250, 90, 4),
    ('NO', 'LMEL', '2019101', '2', 'CTD', '2019', '101.0', '5', '3', '11', '0', 62.1, 1.5, 260, 90, 4),
    ('NO', 'LMEL', '2019202', '9', 'TRAWL', '2019', '500.0', '6', '1', '1', '0', 65.0, 2.0, 300, 90, 4);
insert into catch values ('NO', 'LMEL', '2019101', '1', 'TRAWL', '2019', 'HER', 100, 30, 400, 3.5, 20),
    ('NO', 'LMEL', '2019101', '1', 'TRAWL', '2019', 'MAC', 50, 30, 400, 3.5, 20);
insert into biology values ('NO', 'LMEL', '2019101', '1', 'TRAWL', '2019', 'HER', 30.2, 250, null, 5, 1, 3, null, null, 1),
    ('NO', 'LMEL', '2019101', '1', 'TRAWL', '2019', 'HER', 28.7, 200, null, null, 2, 4, null, null, 2),
    ('NO', 'LMEL', '2019101', '1', 'TRAWL', '2019', 'MAC', 25.0, 100, null, null, 1, 2, null, null, 1);

-- Cruise 2019303: a vessel the reference data lacks, and a blue whiting aged by both otolith and scale.
insert into vessels values ('ZZZZ', 'Unlisted vessel');
insert into species values ('WHB', 'Blue whiting', null, 'Micromesistius poutassou', 'Kolmule', 'Svartkjaftur', 164774);
insert into logbook values ('NO', 'ZZZZ', '2019303', '1', 'TRAWL', '2019', '300.0', '7', '1', '12', '0', 63.0, 2.0, 400, 90, 4);
insert into catch values ('NO', 'ZZZZ', '2019303', '1', 'TRAWL', '2019', 'WHB', 20, 30, 400, 3.5, 300);
insert into biology values ('NO', 'ZZZZ', '2019303', '1', 'TRAWL', '2019', 'WHB', 25.0, 100, 3, 3, 1, null, null, null, 1);
