CREATE TABLE BikeInfo (Type TEXT, Name TEXT, Url TEXT, Lon TEXT, Lat TEXT);
INSERT INTO BikeInfo VALUES ('自行車入口', '大稻埕5號水門', '', '121.5079', '25.0571');
INSERT INTO BikeInfo VALUES ('租賃站', '市政府站', '', '121.5652', '25.0408');
