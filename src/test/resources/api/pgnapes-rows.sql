-- Two cruises; cruise C1 has its 10 o'clock station stored before its 9 o'clock one.
insert into logbook values ('NO', 'LMEL', 'C1', '2', 'TRAWL', '2019', '120.0', '5', '3', '10', '30', 62.5, 1.25, 300, 180, 5);
insert into logbook values ('NO', 'LMEL', 'C1', '1', 'TRAWL', '2019', '100.0', '5', '3', '9', '15', 62.0, 1.5, 250, 90, 4);
insert into logbook values ('FO', 'OW2252', 'A''B', '7', 'CTD', '2019', '5.0', '5', '1', '8', '0', 61.0, -6.5, 150, 0, 2);
