CREATE TABLE StopName (nameEn TEXT, nameZh TEXT, showLat REAL, showLon REAL, Town TEXT);
INSERT INTO StopName VALUES ('Taipei Main Station', '臺北車站', 25.0478, 121.517, '中正區');
INSERT INTO StopName VALUES ('Taipei City Hall', '市政府', 25.041, 121.5652, '信義區');
CREATE TABLE Intersection (ID TEXT, STREET1 TEXT, STREET2 TEXT, CITY TEXT, TOWN TEXT, LONGITUDE REAL, LATITUDE REAL);
CREATE TABLE BikeRoadInfo (id TEXT, kind TEXT, name TEXT, lon REAL, lat REAL, url TEXT);
CREATE TABLE Landmarks (LandMarkName TEXT, Longitude REAL, Latitude REAL, Town TEXT);
INSERT INTO Landmarks VALUES ('臺北車站', 121.517, 25.0478, '中正區');
INSERT INTO Landmarks VALUES ('臺北市政府', 121.5637, 25.0375, '信義區');
