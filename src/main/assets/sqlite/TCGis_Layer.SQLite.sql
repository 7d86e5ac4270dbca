CREATE TABLE Accident (Count TEXT, Kind TEXT, Place TEXT, Time TEXT, X1 TEXT, Y1 TEXT, X2 TEXT, Y2 TEXT, Note TEXT);
CREATE TABLE Traffic (Id TEXT, Kind TEXT, Title TEXT, Description TEXT, Type TEXT, Points TEXT, Time TEXT);
CREATE TABLE Construction (CaseNo TEXT, Title TEXT, Place TEXT, Unit TEXT, StartTime TEXT, EndTime TEXT, Time TEXT, Note TEXT);
CREATE TABLE ConstructionPoi (CaseNo TEXT, Kind TEXT, Points TEXT);
INSERT INTO Accident VALUES ('3', '追撞', '市府路與松壽路口', '07:00-09:00', '121.5640', '25.0370', '121.5650', '25.0380', '2024 年第一季');
INSERT INTO Traffic VALUES ('T1', '施工', '市府路車道縮減', '外側車道封閉', 'Point', '121.5646 25.0400', '2024/05/01 08:00');
INSERT INTO Construction VALUES ('C1', '忠孝西路管線工程', '忠孝西路一段', '臺北市政府工務局', '2024/05/01 上午 09:00', '2024/05/31 下午 05:00', '2024/05/01', '夜間施工');
INSERT INTO ConstructionPoi VALUES ('C1', 'Line', '121.5150 25.0462,121.5160 25.0463');
