CREATE TABLE MapPoint (Type TEXT, Lng TEXT, Lat TEXT, Text TEXT);
INSERT INTO MapPoint VALUES ('bus', '121.5652', '25.041', '市政府');
INSERT INTO MapPoint VALUES ('bus', '121.517', '25.0478', '臺北車站');
INSERT INTO MapPoint VALUES ('ubike', '121.5655', '25.0405', 'YouBike 捷運市政府站');
INSERT INTO MapPoint VALUES ('mrt', '121.5677', '25.0412', '捷運市政府站');
INSERT INTO MapPoint VALUES ('train', '121.5170', '25.0478', '臺北車站');
INSERT INTO MapPoint VALUES ('transfer', '121.5661', '25.0405', '市府轉運站');
