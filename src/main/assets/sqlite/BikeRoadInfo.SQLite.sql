CREATE TABLE BikeInfo (Type TEXT, Name TEXT, Url TEXT, Lon TEXT, Lat TEXT);
INSERT INTO BikeInfo VALUES ('自行車入口', '大稻埕5號水門', '', '121.5079', '25.0571');
INSERT INTO BikeInfo VALUES ('租賃站', '市政府站', '', '121.5652', '25.0408');
INSERT INTO BikeInfo VALUES ('匝道腳踏車', '大稻埕自行車匝道', '', '121.5083', '25.0580');
INSERT INTO BikeInfo VALUES ('景點', '大稻埕碼頭', '', '121.5085', '25.0566');
INSERT INTO BikeInfo VALUES ('捷運站', '捷運市政府站', '', '121.5651', '25.0411');
