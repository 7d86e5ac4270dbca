CREATE TABLE Route (id TEXT, Name TEXT, Name_eng TEXT, Type TEXT, Departure TEXT, Destination TEXT, Departure_eng TEXT, Destination_eng TEXT, isNTPCBus TEXT, Rid TEXT, IsLowBottomBus TEXT, updateDate TEXT, seq TEXT, isDelete INTEGER DEFAULT 0, updateItem TEXT);
INSERT INTO Route VALUES ('10101', '307', '307', '一般', '西門', '市政府', 'Ximen', 'Taipei City Hall', '0', '', '1', '20240101', '1', 0, '');
INSERT INTO Route VALUES ('10202', '棕9', 'Brown 9', '棕', '臺北車站', '松山機場', 'Taipei Main Station', 'Songshan Airport', '0', '', '1', '20240101', '1', 0, '');
INSERT INTO Route VALUES ('20301', '淡海輕軌綠山線', 'Danhai LRT Green Mountain Line', '輕軌', '紅樹林', '淡水漁人碼頭', 'Hongshulin', 'Tamsui Fisherman''s Wharf', '1', '20301', '1', '20240101', '1', 0, '');
