CREATE TABLE StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);
CREATE TABLE ParkInfo (Type Text, ParkName Text, Language Text);
CREATE TABLE BikeInfo (Type Text, BikeName Text, Language Text);
