CREATE TABLE RouteStop (RouteName TEXT, StopName TEXT, GoBack TEXT, Lon TEXT, Lat TEXT);
INSERT INTO RouteStop VALUES ('307', '市政府', '0', '121.5652', '25.041');
INSERT INTO RouteStop VALUES ('307', '臺北車站', '0', '121.517', '25.0478');
INSERT INTO RouteStop VALUES ('棕9', '臺北車站', '0', '121.517', '25.0478');
