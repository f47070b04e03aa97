<%@ page contentType="text/plain" %><%@ taglib uri="http://cj.com/duration" prefix="d" %>
value: <d:duration value="${param.ms}" format="${empty param.format ? 3 : param.format}"/>
body: <d:duration value="0">${param.ms}</d:duration>
id: [<d:duration id="t" value="${param.ms}"/>] <%= t %> ${t}
