#!/usr/bin/env bash
# Uruchamia sklep PC-Biznes (004_pcbiznes) i wszystko, czego potrzebuje, na localhost:
#   1. Firebird 3.0 z baza ze schematu (scripts/firebird.sh),
#   2. serwer poczty GreenMail (com.icegreen:greenmail-standalone z Maven Central, w tle):
#      SMTP 3025, IMAP 3143, POP3 3110 (ustawienia sklepu w SKL_KONFIG wskazuja SMTP localhost:3025),
#   3. buduje aplikacje WWW (war) Maven-em,
#   4. Tomcat 9 (scripts/tomcat.sh) i wdraza aplikacje rozpakowana (exploded) przez /manager/text.
# Na koncu wypisuje adres aplikacji.
#
#   scripts/start.sh          start (powtorne uruchomienie przebudowuje i wdraza aplikacje ponownie)
#   scripts/start.sh stop     zatrzymuje Tomcat-a i GreenMail-a (Firebird zostaje)
#
# Zmienne (z domyslnymi): GREENMAIL_VERSION=1.6.15, APP_PATH=/pcbiznes, oraz zmienne scripts/tomcat.sh
# (TOMCAT_PORT, TOMCAT_MANAGER_USER, TOMCAT_MANAGER_PASSWORD).
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT="$(pwd)"

GREENMAIL_VERSION="${GREENMAIL_VERSION:-1.6.15}"
APP_PATH="${APP_PATH:-/pcbiznes}"
TOMCAT_PORT="${TOMCAT_PORT:-8080}"
TOMCAT_MANAGER_USER="${TOMCAT_MANAGER_USER:-manager}"
TOMCAT_MANAGER_PASSWORD="${TOMCAT_MANAGER_PASSWORD:-manager}"
RUN_DIR="${TMPDIR:-/tmp}/pcbiznes-run"
GREENMAIL_PID="$RUN_DIR/greenmail.pid"
mkdir -p "$RUN_DIR"

port_open() {
    (exec 3<>"/dev/tcp/localhost/$1") 2>/dev/null
}

if [ "${1:-start}" = "stop" ]; then
    bash scripts/tomcat.sh stop
    if [ -f "$GREENMAIL_PID" ] && kill -0 "$(cat "$GREENMAIL_PID")" 2>/dev/null; then
        kill "$(cat "$GREENMAIL_PID")"
        echo "GreenMail zatrzymany"
    fi
    rm -f "$GREENMAIL_PID"
    exit 0
fi

# 1. Firebird z baza
bash scripts/firebird.sh

# 2. GreenMail
if port_open 3025; then
    echo "Port SMTP 3025 juz dziala (GreenMail?)"
else
    jar="$RUN_DIR/greenmail-standalone-$GREENMAIL_VERSION.jar"
    if [ ! -f "$jar" ]; then
        artifact="com.icegreen:greenmail-standalone:$GREENMAIL_VERSION"
        mvn -q -B -o org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy -Dartifact="$artifact" -DoutputDirectory="$RUN_DIR" >/dev/null 2>&1 \
            || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy -Dartifact="$artifact" -DoutputDirectory="$RUN_DIR"
    fi
    nohup java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.imap -Dgreenmail.setup.test.pop3 \
        -jar "$jar" > "$RUN_DIR/greenmail.log" 2>&1 &
    echo $! > "$GREENMAIL_PID"
    for _ in $(seq 1 30); do
        port_open 3025 && break
        sleep 1
    done
    port_open 3025 || { echo "GreenMail nie wystartowal, zobacz $RUN_DIR/greenmail.log" >&2; exit 1; }
    echo "GreenMail dziala: SMTP localhost:3025, IMAP localhost:3143, POP3 localhost:3110"
fi

# 3. Aplikacja WWW razem z czesciami, od ktorych zalezy
mvn -q -B install -DskipTests -pl 004_pcbiznes -am
exploded="$(ls -d "$ROOT"/004_pcbiznes/target/pcbiznes-*/ | head -1)"
[ -f "$exploded/WEB-INF/web.xml" ] || { echo "Brak zbudowanej aplikacji w 004_pcbiznes/target" >&2; exit 1; }

# 4. Tomcat i wdrozenie rozpakowanej aplikacji przez manager (Tomcat kopiuje katalog do webapps)
bash scripts/tomcat.sh start
answer="$(curl -sf -m 120 -u "$TOMCAT_MANAGER_USER:$TOMCAT_MANAGER_PASSWORD" \
    "http://localhost:$TOMCAT_PORT/manager/text/deploy?path=$APP_PATH&war=file:${exploded%/}&update=true")"
echo "$answer"
case "$answer" in
    OK*) ;;
    *) echo "Wdrozenie nie powiodlo sie, zobacz logs/ Tomcat-a" >&2; exit 1 ;;
esac

echo
echo "Sklep PC-Biznes: http://localhost:$TOMCAT_PORT$APP_PATH/app"
