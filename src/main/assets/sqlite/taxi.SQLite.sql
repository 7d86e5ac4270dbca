CREATE TABLE Taxi (TaxiName TEXT, Phone TEXT, Url TEXT, IsDrive TEXT, IsLove TEXT, IsNtpc TEXT, Note TEXT, AppPackage TEXT, IsExcellent TEXT);
INSERT INTO Taxi VALUES ('大都會車隊', '02-2500-0000', '', '1', '1', '0', '', '', '1');
INSERT INTO Taxi VALUES ('臺灣大車隊', '02-4499-178', '', '0', '1', '0', '', 'com.example.taiwantaxi', '0');
INSERT INTO Taxi VALUES ('新北優良車隊', '02-2960-0000', '', '1', '0', '1', '', '', '1');
